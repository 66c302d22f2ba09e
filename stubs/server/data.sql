-- Stand-in data server: the guide's data set. The server fills the placeholders when it builds the database:
-- {d:N} is the date N days from the day it runs as yyMMdd, {y:N} the same as yyyyMMdd, {T1} the data's date
-- (yyMMddHHmmss) and {png:RRGGBB} a small solid PNG image of that colour.
INSERT INTO npp VALUES (1, '{T1}', 1, 7, 'Copy Center Obispo', {png:00897B}, 'Ana Pérez', 0);
INSERT INTO rgn VALUES (0, 'La Habana', {png:1565C0}, 0), (100, 'Varadero', {png:00ACC1}, 0);

INSERT INTO lptd VALUES
 (1, 'Hotel Nacional', 1, 1, 'reservas@hotelnacional.example', 'www.hotelnacional.example', '+53 7 8363564', 'Recepción', 1, 23.1405, -82.3813, 5, 2, 0, {d:-400}000000, {d:-10}000000, 0, 0),
 (2, 'Paladar La Guarida', 1, 2, 'info@laguarida.example', 'www.laguarida.example, www.laguarida-menu.example', '+53 5 2641720, +53 7 8669047', 'Enrique', 1, 23.1366, -82.3713, 4, 3, 0, {d:-5}000000, {d:-5}000000, 0, 0),
 (3, 'Café El Escorial', 1, 0, '', '', '+53 7 8683545', '', 1, 23.1381, -82.3506, 1, 4, 1, {d:-300}000000, {d:-300}000000, 0, 0),
 (4, 'Bar La Hábana', 1, 3, 'bar@lahabana.example', '', '+53 5 5551234', 'Carlos', 0, 0, 0, 2, 4, 1, {d:-200}000000, {d:-200}000000, 0, 0),
 (5, 'Farmacia Taquechel', 1, 0, '', '', '+53 7 8629286', '', 1, 23.1389, -82.3534, 1, 4, 0, {d:-500}000000, {d:-500}000000, 0, 0),
 (6, 'Hotel Varadero Playa', 1, 0, 'playa@varadero.example', 'www.varaderoplaya.example', '+53 45 667777', '', 1, 23.1540, -81.2450, 3, 101, 0, {d:-90}000000, {d:-90}000000, 0, 0),
 (7, 'Copy Center Obispo', 1, 4, 'copias@obispo.example', '', '+53 7 8612345', 'Laura', 1, 23.1375, -82.3520, 3, 4, 1, {d:-100}000000, {d:-100}000000, 0, 0);

INSERT INTO pstd VALUES
 (1, 1, 'Hotel histórico frente al Malecón, con jardines y vista al mar.', '<h4>Alojamiento</h4><h5>Habitaciones con vista al mar</h5>', 'Calle 21 y O, Vedado', 'hotel, malecón, piscina', 'Abierto todo el día', 0),
 (2, 2, 'Restaurante privado en un edificio de 1913, famoso por su azotea.', '<h4>Cocina</h4><h6>Comida criolla y de autor</h6>', 'Concordia 418, Centro Habana', 'restaurante, azotea, paladar', 'De 12:00 a 23:00', 0),
 (3, 3, 'Café tostado en la casa, en la Plaza Vieja.', '<h4>Café</h4>', 'Mercaderes 317, Plaza Vieja', 'café, dulces', 'De lunes a viernes, de 8:00 a 18:00', 0),
 (4, 4, 'Bar de coctelería cubana en La Habana Vieja.', '', 'Obispo 305', 'mojito, daiquirí, bar', 'Por la noche', 0),
 (5, 5, 'Farmacia y museo de la farmacia habanera.', '', 'Obispo 155', 'farmacia, medicinas', 'De 20:00 a 8:00', 0),
 (6, 6, 'Hotel a orillas de la playa de Varadero.', '<h4>Playa</h4>', 'Avenida 1ra y calle 64, Varadero', 'playa, hotel, todo incluido', 'Abierto todo el día', 0),
 (7, 7, 'Copias, impresiones y actualización de los datos de la guía.', '<h5>Actualización de datos</h5>', 'Obispo 410', 'copias, impresión, datos', 'De 9:00 a 17:00', 0);
INSERT INTO gntd VALUES
 (1, 1, 'Historic hotel on the Malecón, with gardens and a sea view.', '<h4>Lodging</h4><h5>Rooms with a sea view</h5>', '21st and O streets, Vedado', 'hotel, malecon, pool', 'Open all day', 0),
 (2, 2, 'Private restaurant in a 1913 building, known for its rooftop.', '<h4>Cuisine</h4><h6>Creole and signature food</h6>', '418 Concordia, Centro Habana', 'restaurant, rooftop, paladar', 'From 12:00 to 23:00', 0),
 (3, 3, '', '<h4>Coffee</h4>', '317 Mercaderes, Plaza Vieja', 'coffee, sweets', 'Monday to Friday, 8:00 to 18:00', 0),
 (4, 4, 'Cuban cocktail bar in Old Havana.', '', '305 Obispo', 'mojito, daiquiri, bar', 'At night', 0),
 (5, 5, 'Pharmacy and museum of Havana pharmacy.', '', '155 Obispo', 'pharmacy, medicines', 'From 20:00 to 8:00', 0),
 (6, 6, 'Beachfront hotel in Varadero.', '<h4>Beach</h4>', '1st Avenue and 64th street, Varadero', 'beach, hotel, all inclusive', 'Open all day', 0),
 (7, 7, 'Copies, prints and updates of the guide''s data.', '<h5>Data updates</h5>', '410 Obispo', 'copies, printing, data', 'From 9:00 to 17:00', 0);

INSERT INTO rgtc VALUES
 (1, 101, 1, 'Hotels', 'Hoteles', '', {png:8E24AA}, 0),
 (2, 102, 1, 'Private houses', 'Casas particulares', '', {png:AB47BC}, 0),
 (3, 201, 2, 'Restaurants', 'Restaurantes', '', {png:8D6E63}, 0),
 (4, 202, 2, 'Cafés', 'Cafeterías', '', {png:A1887F}, 0),
 (5, 301, 3, 'Bars', 'Bares', '', {png:AD1457}, 0),
 (6, 901, 9, 'Pharmacies', 'Farmacias', '', {png:EF5350}, 0),
 (7, 2001, 20, 'Copy and print', 'Copias e impresión', '', {png:757575}, 0);
INSERT INTO cclp VALUES (1, 1, 101, 1, 0), (2, 2, 201, 1, 0), (3, 3, 202, 1, 0), (4, 3, 201, 2, 0), (5, 4, 301, 1, 0),
 (6, 5, 901, 1, 0), (7, 6, 101, 1, 0), (8, 7, 2001, 1, 0);
INSERT INTO rgpl VALUES (1, 0, 1, 0), (2, 0, 2, 0), (3, 0, 3, 0), (4, 0, 4, 0), (5, 0, 5, 0), (6, 100, 6, 0), (7, 0, 7, 0);

INSERT INTO dhcs VALUES
 (1, 1, 0, 2400, '1234567', '', 0, '', 0),
 (2, 2, 1200, 2300, '1234567', '', 0, '', 0),
 (3, 3, 800, 1800, '12345', '', 0, '', 0),
 (4, 5, 2000, 800, '1234567', '', 0, '', 0),
 (5, 7, 900, 1700, '123456', '', 0, '', 0);

INSERT INTO anexo2 VALUES (1, {png:42A5F5}, 0), (2, {png:66BB6A}, 0), (3, {png:FFA726}, 0);
INSERT INTO mclp VALUES (1, 1, 1, 1, 'Fachada', 0), (2, 1, 2, 2, 'Jardines', 0), (3, 2, 3, 1, 'Azotea', 0);
INSERT INTO anexo3 VALUES (1, {png:1565C0}, 0), (2, {png:6D4C41}, 0), (3, {png:AD1457}, 0), (4, {png:00897B}, 0);

INSERT INTO cvrs VALUES (1, 'WiFi', '', 0), (2, 'Parqueo', '', 0), (3, 'Restaurante', '', 0);
INSERT INTO sclp VALUES (1, 1, 1, 'WiFi', '', '', 1, 0), (2, 1, 2, 'Parqueo', '', '', 2, 0), (3, 2, 3, 'Restaurante', '', '', 1, 0);

INSERT INTO tgrt VALUES (1, 'Tarjeta Guía', '10% de descuento al presentar la tarjeta', {png:FDD835}, 0);
INSERT INTO lptg VALUES (1, 1, 1, 0), (2, 2, 1, 0);

INSERT INTO lpvr VALUES
 (1, 1, 'Excelente', 'María', '{y:-20}', 'Vista al mar inolvidable.', 5, 0),
 (2, 1, 'Muy bueno', 'John', '{y:-12}', 'Great gardens and service.', 4, 0),
 (3, 1, 'Clásico', 'Pedro', '{y:-3}', 'Un clásico de La Habana.', 5, 0),
 (4, 2, 'Bien', 'Lucía', '{y:-6}', 'Buena comida, mucha espera.', 3, 0);

INSERT INTO a4 VALUES (1, 1, {png:E53935}, 0), (2, 1, {png:43A047}, 0), (3, 1, {png:1E88E5}, 0), (4, 1, {png:FB8C00}, 0), (5, 1, {png:9E9E9E}, 0);
INSERT INTO tnv VALUES
 (1, 1, 22, 'Hotel Nacional', {d:2}200000, {d:5}230000, 1, 0, 1, 23.1405, -82.3813, 0),
 (2, 1, 23, 'Paladar La Guarida', {d:-1}000000, {d:10}235900, 2, 0, 2, 23.1366, -82.3713, 0),
 (3, 1, 24, 'Redacción', {d:0}090000, {d:30}000000, 3, 0, 0, 0, 0, 0),
 (4, 1, 25, 'Redacción', {d:-7}000000, {d:60}000000, 4, 0, 0, 0, 0, 0),
 (5, 1, 22, 'Bar La Hábana', {d:-20}200000, {d:-10}230000, 5, 0, 4, 0, 0, 0);
INSERT INTO pstv VALUES
 ('1', 1, 1, 'Noche de son en el jardín', '<p>Concierto de son cubano en los jardines del hotel.</p>', 0),
 ('2', 1, 2, 'Cena para dos', '<p>20% de descuento en la cena de lunes a jueves.</p>', 0),
 ('3', 1, 3, 'Nuevo horario de la guía', '<p>Los datos de la guía se actualizan cada semana.</p>', 0),
 ('4', 1, 4, 'Un paseo por La Habana Vieja', '<p>Plazas, calles y cafés del centro histórico.</p>', 0),
 ('5', 1, 5, 'Noche de jazz', '<p>Jazz en vivo.</p>', 0);
INSERT INTO gntv VALUES
 ('1', 1, 1, 'Son night in the garden', '<p>Cuban son concert in the hotel gardens.</p>', 0),
 ('2', 1, 2, 'Dinner for two', '<p>20% off dinner from Monday to Thursday.</p>', 0),
 ('3', 1, 3, 'New guide schedule', '<p>The guide''s data is updated every week.</p>', 0),
 ('4', 1, 4, 'A walk through Old Havana', '<p>Squares, streets and cafés of the historic centre.</p>', 0),
 ('5', 1, 5, 'Jazz night', '<p>Live jazz.</p>', 0);
INSERT INTO nvgr VALUES (1, 1, 0, 1, 0), (2, 2, 0, 1, 0), (3, 3, 0, 1, 0), (4, 4, 0, 1, 0), (5, 5, 0, 1, 0), (6, 3, 100, 1, 0);

INSERT INTO bnr VALUES
 (1, 28, 1, {png:1565C0}, {d:-10}000000, {d:30}000000, 4, NULL, 0),
 (2, 29, 1, {png:E53935}, {d:-10}000000, {d:30}000000, 4, ',1,', 0),
 (3, 28, 2, {png:6D4C41}, {d:-30}000000, {d:-5}000000, 4, NULL, 0),
 (4, 28, 2, X'00', {d:-10}000000, {d:30}000000, 4, '', 0);
INSERT INTO nbgr VALUES (1, 1, 0, 0), (2, 2, 0, 0), (3, 3, 0, 0), (4, 4, 0, 0);

INSERT INTO chv VALUES (1, 'La Rampa', 'Parque Central', 'P1', 'E53935', 3, 0, 0), (2, 'Vedado', 'Habana Vieja', 'Ruta 27', '1E88E5', 4, 0, 0);
INSERT INTO pnt VALUES
 (1, 23.1390, -82.3820, 1, 1, 0), (2, 23.1385, -82.3700, 0, 2, 0), (3, 23.1378, -82.3600, 0, 3, 0), (4, 23.1375, -82.3580, 1, 4, 0),
 (5, 23.1420, -82.3900, 1, 1, 0), (6, 23.1400, -82.3750, 0, 2, 0), (7, 23.1380, -82.3530, 1, 3, 0),
 (8, 23.1390, -82.3820, 0, 1, 0), (9, 23.1375, -82.3580, 0, 4, 0), (10, 23.1420, -82.3900, 0, 1, 0), (11, 23.1380, -82.3530, 0, 3, 0);
INSERT INTO rte VALUES (1, 1, 1, 0), (2, 1, 2, 0), (3, 1, 3, 0), (4, 1, 4, 0), (5, 2, 5, 0), (6, 2, 6, 0), (7, 2, 7, 0),
 (8, 1, 8, 0), (9, 1, 9, 0), (10, 2, 10, 0), (11, 2, 11, 0);
INSERT INTO dnb VALUES (1, 101, 23.1405, -82.3813, 0), (2, 101, 23.1540, -81.2450, 0);
